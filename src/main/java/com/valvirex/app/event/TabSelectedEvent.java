/*
 * Event that carries a tab position in a public field.
 */
package com.valvirex.app.event;

public class TabSelectedEvent {
    public int position;
    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
