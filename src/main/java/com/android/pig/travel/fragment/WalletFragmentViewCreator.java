/*
 * Serves as the closure the analytics aspect runs in place of WalletFragment.onCreateView,
 * unpacking the five-slot state and forwarding it to WalletFragment.createView.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WalletFragmentViewCreator extends AroundClosure {
    public WalletFragmentViewCreator(Object[] objectList) {
        super(objectList);
    }

    @Override
    public Object run(Object[] objectList) {
        // The casts depend on the state order built in onCreateView, and the objectList argument
        // is ignored.
        return com.android.pig.travel.fragment.WalletFragment.createView((com.android.pig.travel.fragment.WalletFragment)this.state[0], (LayoutInflater)this.state[1], (ViewGroup)this.state[2], (Bundle)this.state[3], (JoinPoint)this.state[4]);
    }
}
