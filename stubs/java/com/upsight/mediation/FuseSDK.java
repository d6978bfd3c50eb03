// Stand-in for the Upsight mediation SDK: only the members this project uses.
package com.upsight.mediation;

public class FuseSDK {
}
