// Stand-in for AgentWeb (not served): the default UI for a page's alerts and prompts, which the platform WebView's own dialogs give.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
