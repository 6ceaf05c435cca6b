// Stand-in for the gone YQL weather service: answers the app's query from a small table, on port 8089.
package yql;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.regex.*;

public class WeatherServer {

    // city, country, temperature F, condition, humidity %, pressure in, wind mph, sunrise, sunset
    static final String[][] PLACES = {
        {"Oslo", "Norway", "41", "Cloudy", "81", "29.8", "9", "8:51 am", "3:12 pm"},
        {"Las Palmas", "Spain", "77", "Sunny", "35", "30.1", "6", "7:02 am", "8:45 pm"},
    };
    static final String CHANNEL = "{'weather':{'rss':{'channel':{'location':{'city':'%s','country':'%s'},"
            + "'item':{'condition':{'temp':'%s','text':'%s'}},'atmosphere':{'humidity':'%s','pressure':'%s'},"
            + "'wind':{'speed':'%s'},'astronomy':{'sunrise':'%s','sunset':'%s'}}}}}";

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(8089), 0);
        server.createContext("/", exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            // Only the location="..." value is read and the rest of the query text is ignored,
            // unlike the real YQL service, which ran the whole query statement.
            Matcher m = Pattern.compile("location=\"(.*?)\"").matcher(query);
            String place = m.find() ? m.group(1) : "", results = "null";
            for (String[] row : PLACES)
                if (row[0].equalsIgnoreCase(place)) results = String.format(CHANNEL, (Object[]) row);
            byte[] body = ("{'query':{'results':" + results + "}}").replace('\'', '"').getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
