package com.star.baselibrary.entity;

/**
 * One row of Resources.getList; no caller reads a field of it.
 */
public class ResourceListResponse {
}
