/*
 * Maps the four REPAYMENT_TYPE constants debx, debj, ycxhbfx and xxhb to case numbers 1 to 4 by
 * ordinal. It also maps BID_TYPE day to 1 and second to 2. All other BID_TYPE slots stay 0.
 */
package com.norrerio.ui.investment.deprecated;

import com.norrerio.beans.BID_TYPE;
import com.norrerio.beans.REPAYMENT_TYPE;

class RepaymentTypeSwitchMap {
    
    static final int[] $SwitchMap$com$norrerio$beans$REPAYMENT_TYPE =
            new int[REPAYMENT_TYPE.values().length];
    static final int[] $SwitchMap$com$norrerio$beans$BID_TYPE;
    
    static {
        try {
            // Each entry sits in its own try block, so a constant that cannot be resolved leaves
            // its slot 0 without stopping the rest.
            $SwitchMap$com$norrerio$beans$REPAYMENT_TYPE[ REPAYMENT_TYPE.debx
                    .ordinal() ] = 1;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$REPAYMENT_TYPE[ REPAYMENT_TYPE.debj
                    .ordinal() ] = 2;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$REPAYMENT_TYPE[ REPAYMENT_TYPE.ycxhbfx
                    .ordinal() ] = 3;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$REPAYMENT_TYPE[ REPAYMENT_TYPE.xxhb
                    .ordinal() ] = 4;
        } catch (NoSuchFieldError ignore) {}
        // The BID_TYPE array is allocated only here, after the repayment entries, which is allowed
        // because the static final field is assigned exactly once in this initializer.
        $SwitchMap$com$norrerio$beans$BID_TYPE = new int[BID_TYPE.values().length];
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.day.ordinal() ] = 1;
        } catch (NoSuchFieldError ignore) {}
        try {
            $SwitchMap$com$norrerio$beans$BID_TYPE[ BID_TYPE.second.ordinal() ] = 2;
        } catch (NoSuchFieldError ignore) {}
    }
}
