/*
 * Names order target kinds; constants are lowercase with underscores, so valueOf needs that exact
 * spelling.
 */
package com.alvotec.alvotec.beans.orders;

public enum Target {
    takeout,
    delivery,
    table,
    without_table,
    long_term,
    reservation,
    catering,
    preorder,
    in_restaurant,
    retail,
}
