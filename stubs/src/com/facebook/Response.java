// Stand-in for Facebook sign-in: the answer to a Request; the stand-in answers without a server.
package com.facebook;

public class Response {

    Response() {
    }
}
