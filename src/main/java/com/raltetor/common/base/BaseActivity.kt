/*
 * Abstract AppCompatActivity base whose onCreate only defers to the superclass, so subclasses
 * inherit no extra behavior.
 */
package com.raltetor.common.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
