/*
 * Overrides only updateAppWidget. An update for a widget id the shadow already holds goes through
 * to the normal shadow; any other id is dropped silently instead of throwing.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Test-side stand-in: Robolectric's AppWidgetManager throws on an id that it does not hold, where a
 * device's AppWidgetService ignores it. CalendarProvider.onReceive ends every broadcast, including
 * APPWIDGET_UPDATE, with an update for the intent's single id, so unknown ids are ignored here too.
 */
@Implements(AppWidgetManager.class)
public class ShadowDeviceAppWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    @Override
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
        // widgetInfos is a private field of ShadowAppWidgetManager and is read here by reflection;
        // its keys are the widget ids the shadow knows.
        Map<Integer, ?> widgetInfos = ReflectionHelpers.getField(this, "widgetInfos");
        if (widgetInfos.containsKey(appWidgetId)) {
            super.updateAppWidget(appWidgetId, views);
        }
    }
}
