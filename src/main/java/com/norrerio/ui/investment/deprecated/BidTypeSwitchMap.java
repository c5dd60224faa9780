/*
 * Maps BID_TYPE constants to small case numbers by ordinal: credit 1, warrant 2, mortgage 3,
 * netValue 4, day 5 and second 6. Each entry is written in its own try block. If a constant cannot
 * be resolved, its NoSuchFieldError is swallowed, that slot stays 0 and the remaining entries are
 * still filled. The BID_STATUS array is sized to that enum but no entries are set, so every slot
 * holds 0.
 */
package com.norrerio.ui.investment.deprecated;

import com.norrerio.beans.BID_STATUS;
import com.norrerio.beans.BID_TYPE;

class BidTypeSwitchMap {

    static final int[] $SwitchMap$com$norrerio$beans$BID_STATUS = new int[BID_STATUS.values().length];
    static final int[] $SwitchMap$com$norrerio$beans$BID_TYPE = new int[BID_TYPE.values().length];

    static {
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.credit.ordinal() ] = 1;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.warrant.ordinal() ] = 2;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.mortgage.ordinal() ] = 3;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.netValue.ordinal() ] = 4;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[BID_TYPE.day.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[BID_TYPE.second.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {}
    }
}
