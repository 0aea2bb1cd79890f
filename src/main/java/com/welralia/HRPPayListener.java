/*
 * On a billing result with payCode 1, adds the matching coin pack to the saved balance, refreshes
 * the shop label and writes the save data; other codes do nothing.
 */
package com.welralia;

import cn.cmgame.billing.api.GameInterface;

import app.core.Game;

import app.game.quiz.CoinShop;

import app.service.Tools;

public class HRPPayListener implements GameInterface.IPayCallback{

	@Override
	public void onResult(int payCode, String billId, Object ex) {
		switch (payCode) {
			case 1: {
				int index = coinIndex(billId);
				if (index < 0) {
					break;
				}
				Game.instance.saveData.setCoinBalance(Game.instance.saveData.getCoinBalance()+
						CoinShop.coinPrices[index]);
				CoinShop.coinLabel.setText(Game.instance.saveData.getCoinBalance());
				Tools.writeSaveData(Game.instance.saveData);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Reads the last two characters of billId as a 1-based pack number, so an id ending in "03"
	 * gives index 2; null, short, non-numeric or out-of-range ids give -1.
	 */
	private static int coinIndex(String billId) {
		if (billId == null || billId.length() < 2) {
			return -1;
		}
		try {
			int index = Integer.parseInt(billId.substring(billId.length()-2))-1;
			return (index >= 0 && index < CoinShop.coinPrices.length) ? index : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

}
