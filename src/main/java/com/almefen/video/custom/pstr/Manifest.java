/*
 * Supplies a C2D_MESSAGE permission name constant under a nested permission class.
 */
package com.almefen.video.custom.pstr;

public final class Manifest {
	
	public static final class permission
	{
		
		
		public static final String C2D_MESSAGE="com.belneza.sharma.comedy.video.maker.pstr.permission.C2D_MESSAGE";
	}

}
