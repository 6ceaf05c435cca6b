/*
 * Starts the local weather server, then drives the Wheather activity through Robolectric by
 * clicking its buttons and checking the temp text. Clicks before any place is typed must leave the
 * field empty. A known place then shows Fahrenheit, and the two image buttons switch the unit back
 * and forth.
 */
package com.norrevik.weather.weather;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yql.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WheatherTest {

    @Test
    public void looksUpWeatherAndSwitchesUnit() throws Exception {
        WeatherServer.main(new String[0]);
        Wheather activity = Robolectric.buildActivity(Wheather.class).setup().get();
        TextView temp = activity.findViewById(R.id.temp);
        activity.findViewById(R.id.go).performClick();
        activity.findViewById(R.id.imageButton).performClick();
        assertEquals("", temp.getText().toString());

        ((EditText) activity.findViewById(R.id.editText)).setText("las palmas");
        activity.findViewById(R.id.go).performClick();
        assertEquals("77 F", temp.getText().toString());
        activity.findViewById(R.id.imageButton).performClick();
        // 77 °F is (77 − 32) × 5 / 9 = 25 °C.
        assertEquals("25 C", temp.getText().toString());
        activity.findViewById(R.id.imageButton2).performClick();
        assertEquals("77 F", temp.getText().toString());
    }
}
