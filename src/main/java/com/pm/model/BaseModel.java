/*
 * Empty marker interface; implementing it adds no methods or state.
 */
package com.pm.model;

public interface BaseModel {
}
