// Stand-in for AgentWeb (not served): a WebChromeClient meant to sit in a chain of them.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
