/* Stand-in for the push SDK's command result, which no registry serves; the project reads none of it. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
