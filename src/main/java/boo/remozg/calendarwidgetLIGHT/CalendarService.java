/*
 * Supplies the widget grid's views through a CalendarFactory built from the application context
 * and the adapter intent.
 */
package boo.remozg.calendarwidgetLIGHT;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CalendarService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CalendarFactory(getApplicationContext(), intent);
    }
}
