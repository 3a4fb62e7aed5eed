/*
 * Binds the success payload type to a raw response string.
 */
package com.ralvonor.commons.support;

public interface StringResponseListener extends IResponseListener<String> {

}
