// Stand-in for Vungle: only the members this project uses.
package com.vungle.warren.model;

public class Report {
}
