package com.star.baselibrary.entity;

/**
 * Answer of getGressTag; no caller reads a field of it.
 */
public class GressTag {
}
