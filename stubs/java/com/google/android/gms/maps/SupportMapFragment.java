// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps needs Google Play
// services and is not on the class path): an androidx Fragment whose view is a plain drawing of
// the map's markers and lines over a colour that shows the map type, and that hands its GoogleMap
// to every getMapAsync callback on the main thread once the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean viewReady;

    public SupportMapFragment() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (viewReady) deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvas canvas = new MapCanvas(inflater.getContext(), map);
        map.attachView(canvas);
        return canvas;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        deliver();
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        map.attachView(null);
        super.onDestroyView();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) callback.onMapReady(map);
        });
    }

    /** The map's view: draws lines and markers with the map's projection and forwards gestures. */
    static final class MapCanvas extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;
        private boolean dragging;

        MapCanvas(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            // Only taps, long presses and one-finger drags reach the map; pinch and double-tap
            // zoom, rotation and tilt, which the real map handles by default, do nothing here.
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    dragging = false;
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.onTap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    map.onLongPress(e.getX(), e.getY());
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    map.onDrag(!dragging, dx, dy);
                    dragging = true;
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            gestures.onTouchEvent(event);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            switch (map.getMapType()) {
                case GoogleMap.MAP_TYPE_SATELLITE: canvas.drawColor(Color.rgb(46, 74, 52)); break;
                case GoogleMap.MAP_TYPE_HYBRID: canvas.drawColor(Color.rgb(74, 104, 80)); break;
                case GoogleMap.MAP_TYPE_TERRAIN: canvas.drawColor(Color.rgb(214, 226, 190)); break;
                case GoogleMap.MAP_TYPE_NONE: canvas.drawColor(Color.WHITE); break;
                default: canvas.drawColor(Color.rgb(236, 232, 220));
            }
            Projection projection = map.getProjection();
            float density = getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * density);
            // Every line is drawn in this one colour and width whatever its options, whereas the
            // real map draws each line with its own colour and width.
            paint.setColor(Color.rgb(30, 90, 220));
            for (Polyline line : map.getPolylines()) {
                Point last = null;
                for (LatLng p : line.getPoints()) {
                    Point s = projection.toScreenLocation(p);
                    if (last != null) canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                    last = s;
                }
            }
            paint.setStyle(Paint.Style.FILL);
            for (Marker marker : map.getMarkers()) {
                Point s = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = iconOf(marker.getIcon());
                if (icon != null) {
                    canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), null);
                } else {
                    paint.setColor(Color.rgb(210, 40, 40));
                    // A marker without an icon shows as a red dot centred on its position, not the
                    // real default pin anchored at its tip.
                    canvas.drawCircle(s.x, s.y, 8 * density, paint);
                }
            }
        }

        private Bitmap iconOf(BitmapDescriptor descriptor) {
            if (descriptor.bitmap != null) return descriptor.bitmap;
            if (descriptor.resourceId == 0) return null;
            return BitmapFactory.decodeResource(getResources(), descriptor.resourceId);
        }
    }
}
