/*
 * RechargeHandler posts this after a successful payment; when the delay ends, it calls the
 * activity's onRechargeSuccess.
 */
package com.norrerio.ui.mine;

class PayDelayedRunnable implements Runnable{
			
			final RechargeHandler handler;
			
			PayDelayedRunnable(RechargeHandler h){
				this.handler = h;
			}

			@Override
			public void run() {
				handler.activity.onRechargeSuccess();
			}
			
		}
