package com.yingyong.dd;

/**
 * The image preview's cache of decoded images (a field that this version leaves unset).
 */
public class ImageCache {
}
