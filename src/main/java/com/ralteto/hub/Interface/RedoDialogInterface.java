package com.ralteto.hub.Interface;

/**
 * Choices of the redo and multipick dialogs.
 */
public interface RedoDialogInterface {
    void goLast();

    void goReplay();
}
