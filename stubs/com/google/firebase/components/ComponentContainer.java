// Stand-in for Firebase's ComponentContainer: what a component factory is handed (nothing here reads from it).
package com.google.firebase.components;

/**
 * Empty here; Firebase's container has get methods that return a dependency's instance.
 */
public interface ComponentContainer {
}
