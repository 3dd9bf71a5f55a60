package com.wellatix.hootin.ui.me.bean;

import java.io.Serializable;

/**
 * Answer of the secret lookup before login.
 */
public class SecretBean implements Serializable {
}
