/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evvario.battery.saver.sleep.hibernation;

class EmptyHolder {
}
