/*
 * An Android activity that looks up weather for a typed location. open builds a query URL from the
 * EditText, has HandleJSON fetch and parse it, waits for it, then fills the text views and
 * recolors the background at random. The temperature is kept in f as a Fahrenheit Double, which
 * onClick reads to show Celsius or Fahrenheit when either image button is pressed. setupVariable
 * runs in onCreate so the views exist before open or onClick use them.
 */
package com.norrevik.weather.weather;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Random;

public class Wheather extends ActionBarActivity implements View.OnClickListener {

    private TextView country, temperature, humidity, pressure, wind, sunrise, sunset, climate, city;
    private EditText location;
    private ToggleButton toggleButt;
    private ImageView pic;
    private ImageButton celsius, fahrenheit;
    private LinearLayout linearLayout;
    private HandleJSON weather;
    Random random;
    /**
     * The base endpoint can be replaced through the weather.url system property, and the fixed
     * tail is a URL-encoded query whose location clause open completes.
     */
    private String url1 = System.getProperty("weather.url", "https://query.yahooapis.com/v1/public/yql") + "?q=SELECT%20*%20FROM%20weather.bylocation%20WHERE%20location%3D%22";
    private String url3 ="%22&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys&callback=";

    String temp = null;
    /**
     * Stays null until open has parsed a temperature, which is how onClick tells whether there is
     * anything to convert.
     */
    Double f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather);
        setupVariable();
        random = new Random();
        // nextInt(255) yields 0 to 254, so each channel tops out at 254.
        linearLayout.setBackgroundColor(Color.rgb(random.nextInt(255),random.nextInt(255),random.nextInt(255)));
    }
    private void setupVariable(){
        location = (EditText)findViewById(R.id.editText);
        country = (TextView)findViewById(R.id.country);
        temperature = (TextView) findViewById(R.id.temp);
        humidity  = (TextView)findViewById(R.id.textView3);
        pressure  = (TextView)findViewById(R.id.textView4);
        wind  = (TextView)findViewById(R.id.textView7);
        sunrise  = (TextView)findViewById(R.id.textView8);
        sunset  = (TextView)findViewById(R.id.textView13);
        climate  = (TextView)findViewById(R.id.textView9);
        city = (TextView)findViewById(R.id.city);
        pic = (ImageView)findViewById(R.id.imageView);
        celsius = (ImageButton)findViewById(R.id.imageButton);
        fahrenheit = (ImageButton)findViewById(R.id.imageButton2);
        linearLayout = (LinearLayout)findViewById(R.id.bg);
        celsius.setOnClickListener(this);
        fahrenheit.setOnClickListener(this);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    public void open(View view) throws InterruptedException {

        String place = location.getText().toString();
        // The typed text goes encoded between url1 and url3, which end and start with %22, so it
        // becomes the quoted location value in the query.
        String finalUrl = url1 + android.net.Uri.encode(place) + url3;
        weather = new HandleJSON(finalUrl);
        weather.fetchJSON();
        // wait until the fetch has finished parsing
        weather.join();
        // Without a temperature the method returns before touching any view, so the previous
        // display and f are left as they were.
        if (weather.getTemperature() == null) return;
        linearLayout.setBackgroundColor(Color.rgb(random.nextInt(255),random.nextInt(255),random.nextInt(255)));
        country.setText(weather.getCountry());
        city.setText(weather.getCity()+",");
        // Kept in Fahrenheit for later unit switching in onClick. parseDouble throws if the
        // temperature is not numeric.
        f = Double.parseDouble(weather.getTemperature());
        // The %.0f format rounds to a whole number, so 72.6 shows as "73".
        String s = String.format("%.0f", f);
        temperature.setText(s + " F");

        humidity.setText(weather.getHumidity()+ " %");
        climate.setText(weather.getClimate());
        pressure.setText("Barometer " + weather.getPressure() + " in");
        wind.setText(weather.getWind() + " mph");
        sunrise.setText(weather.getSunrise());
        sunset.setText(weather.getSunset());
    }

    @Override
    public void onClick(View v) {
        // no temperature loaded yet
        if (f == null) {
            return;
        }
        // Ids other than the two unit buttons fall through the switch and change nothing.
        switch (v.getId()){
            case R.id.imageButton:
                // Because f is a Double the division is not truncated, so 212 F gives (212-32)*5/9
                // = 100 C, and 70 F gives 21.1, shown as "21".
                Double ff = (f-32)*5/9;
                String s3 = String.format("%.0f", ff);
                temperature.setText(s3 + " C");
                break;
            case R.id.imageButton2:
                String s2 = String.format("%.0f", f);
                temperature.setText(s2 + " F");
                break;
        }
    }
}
