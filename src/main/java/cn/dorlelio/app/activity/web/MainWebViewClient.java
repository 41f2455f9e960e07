/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.dorlelio.app.activity.web;

public class MainWebViewClient {
}
