#!/bin/sh
# Builds the app and runs its test under Robolectric, all into build/
set -e
npm i
java -jar /usr/share/java/ivy.jar -retrieve 'build/lib/[artifact]-[revision].[ext]'
mkdir -p build/aar build/gen build/classes/com/android/tools
cap=node_modules/@capacitor/android/capacitor/src/main
res="-S $cap/res" cp="build/lib/*" pkgs=
for a in build/lib/*.aar; do
  d=build/aar/$(basename $a .aar)
  rm -rf $d && unzip -q $a -d $d
  cp="$cp:$d/classes.jar" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  [ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
  [ -d $d/res ] && res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I build/lib/android-all-*.jar \
  -A src/main/assets -A $cap/assets -F build/res.apk -J build/gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:}
javac -d build/classes -cp "$cp" $(find src/main/java $cap/java build/gen -name '*.java')
javac -d build/classes -cp "$cp:build/classes" src/test/java/com/ralmemex/oshihiki/MainActivityTest.java
echo android_resource_apk=build/res.apk > build/classes/com/android/tools/test_config.properties
java -cp "$cp:build/classes" org.junit.runner.JUnitCore com.ralmemex.oshihiki.MainActivityTest
