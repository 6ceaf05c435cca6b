/*
 * Downloads a JSON document from a URL on a background thread and reads weather fields from its
 * query.results.weather.rss.channel object. fetchJSON starts the thread, run keeps that channel
 * object, and each getter walks a dot-separated path inside it. channel stays null until run has
 * finished, and also after any download or parse failure, so callers must wait for the thread
 * before calling getters. fetchJSON works once per instance, since a Thread cannot be started
 * twice.
 */
package com.norrevik.weather.weather;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class HandleJSON extends Thread {

    private String urlString;
    private JSONObject channel;

    public HandleJSON(String url) {
        urlString = url;
    }

    public void fetchJSON() {
        start();
    }

    @Override
    public void run() {
        try {
            Scanner in = new Scanner(new URL(urlString).openStream(), "UTF-8");
            // The "\A" delimiter makes next() return the whole stream as one token.
            channel = new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("query")
                    .getJSONObject("results").getJSONObject("weather").getJSONObject("rss").getJSONObject("channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String get(String path) {
        String[] keys = path.split("\\.");
        try {
            JSONObject o = channel;
            // Every key but the last names a nested object, so "item.condition.temp" steps into
            // item, then condition, then reads temp as a string.
            for (int i = 0; i < keys.length - 1; i++) o = o.getJSONObject(keys[i]);
            return o.getString(keys[keys.length - 1]);
        } catch (Exception e) {
            // A missing key, a non-object step or a still-null channel all end here.
            return null;
        }
    }

    public String getCountry() { return get("location.country"); }
    public String getCity() { return get("location.city"); }
    public String getTemperature() { return get("item.condition.temp"); }
    public String getClimate() { return get("item.condition.text"); }
    public String getHumidity() { return get("atmosphere.humidity"); }
    public String getPressure() { return get("atmosphere.pressure"); }
    public String getWind() { return get("wind.speed"); }
    public String getSunrise() { return get("astronomy.sunrise"); }
    public String getSunset() { return get("astronomy.sunset"); }
}
