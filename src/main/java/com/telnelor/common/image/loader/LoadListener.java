/*
 * Declares no methods; ImageLoadCallback stores one, always null there.
 */
package com.telnelor.common.image.loader;

public interface LoadListener {
	
}
