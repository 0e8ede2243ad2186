/*
 * Turns a list of items into RecyclerView rows. onCreateViewHolder inflates the single row layout
 * and builds a holder by reflection, and onBindViewHolder hands each row's item to the subclass's
 * convert. holderClass walks up from the runtime class to find the holder type argument, and
 * createBaseViewHolder picks the constructor that fits that class.
 */
package com.qianfanyun.qfui.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row layout: each row is inflated from layoutResId and filled by
 * convert(holder, item). The holder is of the subclass's type K, made through its (View)
 * constructor (a non-static inner holder class gets this adapter's enclosing instance).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Set from the parent when a row is first created, so it is null until RecyclerView asks for a
     * holder.
     */
    protected Context mContext;
    protected final int mLayoutResId;
    protected List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes an empty ArrayList, so getItemCount never sees null. A given list is
        // kept as the same object, so the caller's edits to it reach the adapter.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Passing false for attachToRoot lets the parent supply the row's layout params while
        // RecyclerView adds the row itself.
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        try {
            // A non-static member class has a hidden first constructor parameter for its enclosing
            // instance. So the (enclosing class, View) constructor is used, and this adapter is
            // passed as that instance.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            // setAccessible lets a private (View) constructor be used as well.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that throws, ends here, naming the holder class.
            throw new IllegalStateException("cannot make a " + holderClass.getName() + " for a row", e);
        }
    }

    /**
     * K as the subclass names it, BaseViewHolder when it does not.
     */
    private Class<?> holderClass() {
        // Climbs from the concrete adapter toward BaseQuickAdapter, reading each generic
        // superclass. For example, for A extends BaseQuickAdapter<Post, PostHolder> the first step
        // yields PostHolder.
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // The item type (Post) is skipped, as is any type variable, because it is not
                    // a Class extending BaseViewHolder.
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        // Reached when no subclass names a concrete holder, such as a generic subclass that passes
        // K through.
        return BaseViewHolder.class;
    }
}
