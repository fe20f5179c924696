/*
 * A plain data holder for one grid cell, with getters and setters and no checks. Its fields are
 * package-private, so code in the same package can also read or write them directly without the
 * accessors, and nothing here validates the colour strings or the millis value.
 */
package boo.remozg.calendarwidgetLIGHT;

/**
 * One cell of the widget's grid: the day's time in millis, the day number shown, and its text and
 * background colours.
 */
public class Day {
    long date;
    String name;
    String colorText;
    String colorBackground;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorText() {
        return colorText;
    }

    public void setColorText(String colorText) {
        this.colorText = colorText;
    }

    public String getColorBackground() {
        return colorBackground;
    }

    public void setColorBackground(String colorBackground) {
        this.colorBackground = colorBackground;
    }
}
