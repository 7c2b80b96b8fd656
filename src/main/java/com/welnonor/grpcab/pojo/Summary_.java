/*
 * Declares no fields, so Gson reading into it discards every JSON key.
 */
package com.welnonor.grpcab.pojo;

public class Summary_ {
}
