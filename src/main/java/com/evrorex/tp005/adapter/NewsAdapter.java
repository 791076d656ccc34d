package com.evrorex.tp005.adapter;

/**
 * Only the type of an unused field of the list screens; nothing creates it.
 */
public class NewsAdapter {
}
