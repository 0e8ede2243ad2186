/*
 * Holds the single shared selection state of the gift panel: the chosen gift, a count kept between
 * 1 and MAX_COUNT, one count listener, and item listeners keyed by int. select notifies every item
 * listener and then the count listener. increase and decrease notify only the count listener, and
 * do nothing while no gift is selected. reset drops the state and all listeners together.
 */
package com.evvilia.activity.wedgit.dialog.gift;

import android.util.SparseArray;

import com.evvilia.activity.entity.gift.GiftDialogEntity;

/**
 * The gift panel's choice: the selected gift and how many (1 to 99). The count listener hears the
 * count; the item listeners (by key) hear the selection.
 */
public class GiftSelectionManager {

    public interface GiftCountListener {
        void onCountChanged(int num);

        void onCountDisabled();
    }

    public interface GiftItemListener {
        void onGiftSelected(GiftDialogEntity gift);

        void onNoGift();
    }

    private static final GiftSelectionManager INSTANCE = new GiftSelectionManager();
    private static final int MAX_COUNT = 99;

    /**
     * Keyed by an int chosen by the caller; putting the same key again replaces the earlier
     * listener.
     */
    private final SparseArray<GiftItemListener> itemListeners = new SparseArray<>();
    private GiftCountListener countListener;
    private GiftDialogEntity selected;
    private int count = 1;

    public static GiftSelectionManager getInstance() {
        return INSTANCE;
    }

    public void setCountListener(GiftCountListener listener) {
        countListener = listener;
    }

    public void setItemListener(int key, GiftItemListener listener) {
        itemListeners.put(key, listener);
    }

    /**
     * Selects gift (null: none) with a count of 1.
     */
    public void select(GiftDialogEntity gift) {
        selected = gift;
        count = 1;
        // Item listeners hear the new selection before the count listener hears the count go back
        // to 1.
        for (int i = 0; i < itemListeners.size(); i++) {
            if (gift == null) {
                itemListeners.valueAt(i).onNoGift();
            } else {
                itemListeners.valueAt(i).onGiftSelected(gift);
            }
        }
        countChanged();
    }

    public void increase() {
        // At 99 a further increase is ignored, so the count never passes MAX_COUNT and no
        // notification is sent.
        if (selected != null && count < MAX_COUNT) {
            count++;
            countChanged();
        }
    }

    public void decrease() {
        if (selected != null && count > 1) {
            count--;
            countChanged();
        }
    }

    private void countChanged() {
        if (countListener == null) {
            return;
        }
        // With no gift the listener is told the count is disabled, instead of getting the value 1.
        if (selected == null) {
            countListener.onCountDisabled();
        } else {
            countListener.onCountChanged(count);
        }
    }

    public GiftDialogEntity getSelectedGift() {
        return selected;
    }

    public int getCount() {
        return count;
    }

    /**
     * Forgets the choice and the listeners (the panel closed).
     */
    public void reset() {
        selected = null;
        count = 1;
        countListener = null;
        itemListeners.clear();
    }
}
