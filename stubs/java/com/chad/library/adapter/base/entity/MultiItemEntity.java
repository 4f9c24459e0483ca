// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here serves.
package com.chad.library.adapter.base.entity;

/** An item that names the row type, and so the row layout, that shows it. */
public interface MultiItemEntity {
    int getItemType();
}
