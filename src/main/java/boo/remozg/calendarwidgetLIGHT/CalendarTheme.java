/*
 * Holds the color strings a calendar widget is drawn with, chosen either by theme name or from a
 * custom background color and alpha. Cell and header colors are the same fixed values in both
 * cases, and only name, widgetColor and widgetAlpha differ. widgetColor and widgetAlpha are kept
 * without a leading "#", and CalendarProvider joins them as # + alpha + color for the background.
 */
package boo.remozg.calendarwidgetLIGHT;

public class CalendarTheme {
    private String dayHeaderTextColor, currentDayBackground,  currentDayTextColor,
            thisMonthBackground, thisMonthTextColor, otherMonthBackground,
            otherMonthTextColor, name;
    private String widgetColor, widgetAlpha;


    /**
     * Only light and dark set name, widgetColor and widgetAlpha; any other string leaves them
     * null.
     */
    CalendarTheme(String theme) {
        setThemeValues(theme);
    }

    /**
     * The color is expected as six hex digits and the alpha as zero or two, so that the joined
     * background string parses.
     */
    CalendarTheme(String color, String alpha) {
        dayHeaderTextColor = "#CCCCCC";

        currentDayBackground = "#f1f1f1";
        currentDayTextColor = "#000000";

        // Eight-digit values put alpha first, so #25f1f1f1 is a light fill at 0x25 (37 of 255)
        // opacity and #00000000 is fully transparent.
        thisMonthBackground = "#25f1f1f1";
        thisMonthTextColor = "#f1f1f1";

        otherMonthBackground = "#00000000";
        otherMonthTextColor = "#989090";

        name = "custom";
        widgetColor = color;
        widgetAlpha = alpha;
    }

    private void setThemeValues(String theme) {
        //общие значения для всех тем
        dayHeaderTextColor = "#CCCCCC";

        currentDayBackground = "#f1f1f1";
        currentDayTextColor = "#000000";

        thisMonthBackground = "#25f1f1f1";

        thisMonthTextColor = "#f1f1f1";

        otherMonthBackground = "#00000000";
        otherMonthTextColor = "#989090";

        if (theme.equals("light")) {
            name = "light";
            widgetColor = "000000";
            // An alpha of 00 makes the light theme's background fully transparent, while dark uses
            // 99 over black.
            widgetAlpha = "00";
        }
        if (theme.equals("dark")) {
            name = "dark";
            widgetColor = "000000";
            widgetAlpha = "99";
        }
    }

    public String getName() {
        return name;
    }

    public String getWidgetColor() {
        return widgetColor;
    }

    public String getWidgetAlpha() {
        return widgetAlpha;
    }

    public String getDayHeaderTextColor() {
        return dayHeaderTextColor;
    }

    public String getCurrentDayBackground() {
        return currentDayBackground;
    }

    public String getCurrentDayTextColor() {
        return currentDayTextColor;
    }

    public String getThisMonthBackground() {
        return thisMonthBackground;
    }

    public String getThisMonthTextColor() {
        return thisMonthTextColor;
    }

    public String getOtherMonthBackground() {
        return otherMonthBackground;
    }

    public String getOtherMonthTextColor() {
        return otherMonthTextColor;
    }
}
