/* Stand-in for Play services' Result (see Auth). */
package com.google.android.gms.common.api;

public interface Result {

	Status getStatus();
}
