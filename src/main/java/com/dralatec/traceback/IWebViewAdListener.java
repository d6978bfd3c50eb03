/*
 * IAdListener with view and context both typed as Object.
 */
package com.dralatec.traceback;

public interface IWebViewAdListener extends IAdListener<Object, Object> {
}
