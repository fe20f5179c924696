package boo.remozg.calendarwidgetLIGHT;

/**
 * A marker from the marker table: its name, its "#RRGGBB" colour, and whether its row is selected
 * in the list.
 */
public class Marker {
    String name;
    String color;
    boolean picker;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isPicker() {
        return picker;
    }

    public void setPicker(boolean picker) {
        this.picker = picker;
    }
}
