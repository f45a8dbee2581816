/*
 * Opens the offers wall when the points dialog's button is pressed, letting the user earn more
 * points.
 */
package org.welbevia.riddle.util;

import android.content.DialogInterface;

class OffersClickListener implements DialogInterface.OnClickListener {
	final PointsGate owner;

	OffersClickListener(PointsGate pointGate) {
		this.owner = pointGate;
	}

	// after click to show the offers
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.showOffers();
	}
}
