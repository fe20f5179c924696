/*
 * Plain holder for the widget's nine settings, each kept as the string read from or written to the
 * settings table. Callers parse the numbers and compare the flags such as "true" or "dark"
 * themselves. Every field starts null, and the setters overwrite without validation.
 */
package boo.remozg.calendarwidgetLIGHT;

public class WidgetSettings {
    /**
     * The customize screen writes "1" or "7".
     */
    private String firstDayOfWeek;
    /**
     * Compared against "true"; anything else reads as off.
     */
    private String spaceGrid;
    private String textSize;
    private String textPadding;
    /**
     * The customize screen writes "dark" or "light".
     */
    private String theme;
    /**
     * Hex digits without a leading "#".
     */
    private String widgetColor;
    private String widgetAlpha;
    private String customTheme;
    private String rate;

    public String getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(String firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public String getSpaceGrid() {
        return spaceGrid;
    }

    public void setSpaceGrid(String spaceGrid) {
        this.spaceGrid = spaceGrid;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getTextPadding() {
        return textPadding;
    }

    public void setTextPadding(String textPadding) {
        this.textPadding = textPadding;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getWidgetColor() {
        return widgetColor;
    }

    public void setWidgetColor(String widgetColor) {
        this.widgetColor = widgetColor;
    }

    public String getWidgetAlpha() {
        return widgetAlpha;
    }

    public void setWidgetAlpha(String widgetAlpha) {
        this.widgetAlpha = widgetAlpha;
    }

    public String getCustomTheme() {
        return customTheme;
    }

    public void setCustomTheme(String customTheme) {
        this.customTheme = customTheme;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

}
