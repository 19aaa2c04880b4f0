package com.ralteto.hub.bean;

/**
 * RxBus event: asks MainActivity to show page `page`.
 */
public class MainPageChangeEvent {
    private int page;

    public MainPageChangeEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
