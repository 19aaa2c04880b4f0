package com.ralteto.hub.Interface;

/**
 * Events of the card game's card grid. A class with empty methods, so callers override only what
 * they need and may call super. OnItemClick answers whether the tapped card may flip; by default
 * it may.
 */
public class HomeAdapterInterface {
    public void OnLoaded() {
    }

    public void OnChanged() {
    }

    public boolean OnItemClick(int position) {
        return true;
    }

    public void Flipited(int position) {
    }

    public void OnItemOut() {
    }
}
