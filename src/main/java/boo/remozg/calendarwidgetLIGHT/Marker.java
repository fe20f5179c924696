/*
 * Adds only a name to MyColor; the colour and the picker flag are inherited unchanged.
 */
package boo.remozg.calendarwidgetLIGHT;

/**
 * A marker from the marker table: a palette colour with its name. picker tells whether its row is
 * selected in the list.
 */
public class Marker extends MyColor {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
