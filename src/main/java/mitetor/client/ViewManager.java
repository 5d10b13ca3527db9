/*
 * Keeps the last value applied to each widget so that game code can call these setters every frame
 * and only touch a widget when its value really differs. Text and color go through one
 * TextViewUpdater per TextView, created on first use. Icons and backgrounds are cached as resource
 * IDs in maps keyed by the view, while visibility and enabled state are compared against the view
 * itself. The caching setters return true only when they changed the widget. recycle strips
 * bitmaps and backgrounds from every cached view and empties all caches, so the next setter call
 * on any view applies its value again.
 */
package mitetor.client;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Optimized handling of GUI widget state changes.
 */
public class ViewManager {
    
    // STATIC
    public static final String TAG = "MiteTor.ViewManager";
    
    // FIELDS
    private final HashMap<TextView, TextViewUpdater> _txtViewUpdaters = new HashMap<TextView, TextViewUpdater>();
    /**
     * Last icon resource ID applied per ImageView; each view stays referenced here until recycle.
     */
    private final HashMap<ImageView, Integer> _imgViewValues = new HashMap<ImageView, Integer>();
    /**
     * Last background resource ID per view, where Integer.MIN_VALUE records that the background
     * was cleared.
     */
    private final HashMap<View, Integer> _viewBackgroundValues = new HashMap<View, Integer>();
    
    public final GameActivity Parent;
    
    
    public ViewManager(GameActivity parent) {
        Parent = parent;
    }
    
    /**
     * Updates text of the TextView.
     * @param view
     * @param text
     * @return True if view was changed.
     */
    public final boolean setTextView(final TextView view, final String text) {
        // Integer.MIN_VALUE as the color tells TextViewUpdater never to call setTextColor.
        return setTextView(view, text, Integer.MIN_VALUE);
    }
    
    /**
     * Updates text and color of the TextView.
     * @param view
     * @param text
     * @param color
     * @return True if view was changed.
     */
    public final boolean setTextView(final TextView view, final String text, final int color) {
        TextViewUpdater updater = _txtViewUpdaters.get(view);
        if (updater == null) {
            updater = new TextViewUpdater(view);
            _txtViewUpdaters.put(view, updater);
            if (Game.DEBUG)
                Log.i(TAG, "Create TextViewUpdater");
        }
        return updater.set(text, color);
    }
    
    /**
     * Updates an icon of the ImageView.
     * @param view
     * @param resourceID
     * @return True if view was changed.
     */
    public final boolean setImageViewIcon(final ImageView view, final int resourceID) {
        boolean changed;
        Integer oldValue = _imgViewValues.get(view);
        // The null check comes first so oldValue is only unboxed when present, and the first call
        // for a view always loads and applies the bitmap.
        if (oldValue == null || oldValue != resourceID) {
            final Bitmap bm = Parent.Images.getBitmap(this, resourceID);
            view.setImageBitmap(bm);
            _imgViewValues.put(view, resourceID);
            changed = true;
            if (Game.DEBUG)
                Log.i(TAG, "Set Image View");
        }
        else {
            changed = false;
        }
        return changed;
    }
    
    /**
     * Sets the visibility of a view.
     */
    public final void setViewVisibility(final View view, final int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            if (Game.DEBUG)
                Log.i(TAG, "Set View Visiblity");
        }
    }
    
    public final void setViewEnabled(final View view, final boolean enabled) {
        if (view.isEnabled() != enabled) {
            view.setEnabled(enabled);
            if (Game.DEBUG)
                Log.i(TAG, "Set View Enabled");
        }
    }
    
    /**
     * Sets the background of a view.
     */
    public final boolean setViewBackground(final View view, final int resourceID) {
        boolean changed;
        final Integer oldValue = _viewBackgroundValues.get(view);
        if (oldValue == null || oldValue != resourceID) {
            // Integer.MIN_VALUE lets the caller remove the background instead of naming a
            // resource.
            if (resourceID == Integer.MIN_VALUE)
                view.setBackgroundDrawable(null);
            else
                view.setBackgroundResource(resourceID);
            _viewBackgroundValues.put(view, resourceID);
            changed = true;
            if (Game.DEBUG)
                Log.i(TAG, "Set View Background");
        }
        else {
            changed = false;
        }
        return changed;
    }
    
    public void recycle() {
        try {
            if (Game.DEBUG)
            	Log.i(TAG, "Recycling ViewManager...");
            for (final ImageView img : _imgViewValues.keySet()) {
            	img.setImageBitmap(null);
            	img.setBackgroundDrawable(null);
            }
            for (final View view : _viewBackgroundValues.keySet()) {
            	view.setBackgroundDrawable(null);
            }
            for (final TextView view : _txtViewUpdaters.keySet()) {
                view.setBackgroundDrawable(null);
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        finally {
            // Clearing in finally empties the caches even if resetting a view threw, so stale
            // entries cannot suppress a later update.
            _txtViewUpdaters.clear();
            _imgViewValues.clear();
            _viewBackgroundValues.clear();
        }
    }
    
    
    /**
     * Cache of one TextView's last text and color. _text starts null and _color starts at
     * Integer.MIN_VALUE, so the first set always writes the text and writes a color only if one is
     * given.
     */
    private class TextViewUpdater {
        
        private final TextView _view;
        
        private String _text;
        private int _color = Integer.MIN_VALUE;
        
        
        public TextViewUpdater(final TextView view) {
            _view = view;
        }
        
        public final boolean set(final String text, final int color) {
            boolean changed;
            // A text change also re-checks the color, and its result is ignored because the call
            // already counts as a change. With unchanged text, going from 0xFF00FF00 to 0xFFFF0000
            // still returns true through setColor alone.
            if (_text == null || !_text.equals(text)) {
                _text = text;
                _view.setText(_text);
                if (Game.DEBUG)
                    Log.i(TAG, "Set Text View");
                setColor(color);
                changed = true;
            }
            else {
                changed = setColor(color);
            }
            return changed;
        }
        
        private final boolean setColor(final int color) {
            boolean changed = false;
            if (color != _color) {
                _color = color;
                // Recording Integer.MIN_VALUE without calling setTextColor leaves whatever color
                // the view already shows.
                if (_color != Integer.MIN_VALUE)
                    _view.setTextColor(_color);
                if (Game.DEBUG)
                    Log.i(TAG, "Set Text View Color");
                changed = true;
            }
            return changed;
        }
        
    }
    
    
}
