/*
 * A plain holder for one calendar-table row, with no validation. Both values are strings, so a
 * caller that needs the day's millis as a number has to parse name.
 */
package boo.remozg.calendarwidgetLIGHT;

/**
 * A row of the calendar table: name is the marked day's millis as a decimal string, marker the
 * marker's name.
 */
public class Event {
    String name;
    String marker;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
