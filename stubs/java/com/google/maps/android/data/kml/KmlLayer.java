// Stand-in for com.google.maps.android.data.kml.KmlLayer (android-maps-utils, replaced with the
// Google Maps stand-in). It parses the placemarks of a KML stream (Document/Folder containers,
// Point, LineString, Polygon and MultiGeometry geometries, simple properties such as name and
// description; styles are not read) and addLayerToMap() puts points as markers and lines and
// polygon outlines as polylines on the GoogleMap.
package com.google.maps.android.data.kml;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.Geometry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KmlLayer {
    private final GoogleMap map;
    /** Holds the placemarks and containers found at the top level of the file. */
    private final KmlContainer root = new KmlContainer();

    /**
     * The stream is read only as plain KML text, whereas the library's KmlLayer also detects and
     * unpacks a zipped KMZ stream.
     */
    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        this.map = map;
        if (stream == null) throw new IllegalArgumentException("KML InputStream cannot be null");
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(stream, null);
            parseChildren(parser, root, parser.getDepth());
        } finally {
            stream.close();
        }
    }

    public Iterable<KmlContainer> getContainers() {
        return root.getContainers();
    }

    public void addLayerToMap() {
        addToMap(root);
    }

    private void addToMap(KmlContainer container) {
        for (KmlPlacemark placemark : container.placemarks) {
            if (placemark.getGeometry() != null) addToMap(placemark.getGeometry(), placemark.getProperty("name"));
        }
        for (KmlContainer child : container.containers) addToMap(child);
    }

    @SuppressWarnings("unchecked")
    private void addToMap(Geometry<?> geometry, String title) {
        Object shape = geometry.getGeometryObject();
        switch (geometry.getGeometryType()) {
            case "Point":
                map.addMarker(new MarkerOptions().position((LatLng) shape).title(title));
                break;
            case "LineString":
                map.addPolyline(new PolylineOptions().addAll((List<LatLng>) shape));
                break;
            case "Polygon":
                // Each ring, holes included, becomes its own unfilled polyline, while the library
                // draws one filled shape through GoogleMap.addPolygon with the inner rings cut out
                // as holes.
                for (List<LatLng> ring : (List<List<LatLng>>) shape) map.addPolyline(new PolylineOptions().addAll(ring));
                break;
            default:
                for (Geometry<?> part : (List<Geometry<?>>) shape) addToMap(part, title);
        }
    }

    // ---- parsing ----

    /** Reads the children of the current element (at depth) into container, descending into unknown wrappers such as <kml>. */
    private static void parseChildren(XmlPullParser parser, KmlContainer container, int depth) throws XmlPullParserException, IOException {
        while (next(parser, depth)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case "Document":
                case "Folder":
                    KmlContainer child = new KmlContainer();
                    parseChildren(parser, child, parser.getDepth());
                    container.containers.add(child);
                    break;
                case "Placemark":
                    container.placemarks.add(parsePlacemark(parser));
                    break;
                case "kml":
                    parseChildren(parser, container, parser.getDepth());
                    break;
                default:
                    skip(parser);
            }
        }
    }

    private static KmlPlacemark parsePlacemark(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        Geometry<?> geometry = null;
        Map<String, String> properties = new HashMap<>();
        while (next(parser, depth)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            Geometry<?> parsed = parseGeometry(parser);
            if (parsed != null) {
                geometry = parsed;
            } else if (name.equals("name") || name.equals("description") || name.equals("address")
                    || name.equals("phoneNumber") || name.equals("styleUrl") || name.equals("visibility")) {
                properties.put(name, parser.nextText().trim());
            } else {
                skip(parser);
            }
        }
        return new KmlPlacemark(geometry, properties);
    }

    /** Parses the geometry element the parser is on, or returns null (without moving) if it is none. */
    private static Geometry<?> parseGeometry(XmlPullParser parser) throws XmlPullParserException, IOException {
        String type = parser.getName();
        int depth = parser.getDepth();
        switch (type) {
            case "Point":
            case "LineString": {
                List<LatLng> points = new ArrayList<>();
                while (next(parser, depth)) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("coordinates")) points = coordinates(parser.nextText());
                        else skip(parser);
                    }
                }
                if (type.equals("Point")) {
                    if (points.isEmpty()) throw new XmlPullParserException("Point without coordinates");
                    return new KmlGeometry<>(type, points.get(0));
                }
                return new KmlGeometry<>(type, points);
            }
            case "Polygon": {
                List<List<LatLng>> rings = new ArrayList<>();
                while (next(parser, depth)) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("coordinates")) {
                        // outerBoundaryIs comes before innerBoundaryIs in KML, so the outer ring is first
                        rings.add(coordinates(parser.nextText()));
                    }
                }
                return new KmlGeometry<>(type, rings);
            }
            case "MultiGeometry": {
                List<Geometry<?>> parts = new ArrayList<>();
                while (next(parser, depth)) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                    Geometry<?> part = parseGeometry(parser);
                    if (part != null) parts.add(part);
                    else skip(parser);
                }
                return new KmlGeometry<>(type, parts);
            }
            default:
                return null;
        }
    }

    /** KML tuples are "lon,lat[,alt]" separated by white space. */
    private static List<LatLng> coordinates(String text) throws XmlPullParserException {
        List<LatLng> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.isEmpty()) continue;
            String[] parts = tuple.split(",");
            if (parts.length < 2) throw new XmlPullParserException("Bad KML coordinates: " + tuple);
            try {
                points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            } catch (NumberFormatException e) {
                throw new XmlPullParserException("Bad KML coordinates: " + tuple);
            }
        }
        return points;
    }

    /** Advances one event; false once the element at depth has ended or the document is over. */
    private static boolean next(XmlPullParser parser, int depth) throws XmlPullParserException, IOException {
        int event = parser.next();
        return event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth);
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        while (next(parser, depth)) {
            // skips the element and all it holds
        }
    }

    private static final class KmlGeometry<T> implements Geometry<T> {
        private final String type;
        private final T object;

        KmlGeometry(String type, T object) {
            this.type = type;
            this.object = object;
        }

        @Override
        public String getGeometryType() {
            return type;
        }

        @Override
        public T getGeometryObject() {
            return object;
        }
    }
}
