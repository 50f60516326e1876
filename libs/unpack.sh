#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied into $1/aar: its classes.jar and libs/*.jar
# into $1/classes (this module's jar is then the AARs' classes), and its res/ and manifest into
# $1/aar-res/NAME for the app module's aapt step. Resource values that Debian's aapt (API 29) does
# not know are dropped from those copies.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$target/classes" 2>/dev/null || true
  done
  rm -rf "$out/classes.jar" "$out/libs"
  # support-compat is here for its classes alone (the sliding panel's); its resources repeat androidx core's.
  case "$name" in support-compat-*) rm -rf "$out/res" ;; esac
  if [ -d "$out/res" ]; then
    find "$out/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g'
  fi
  touch "$out/.done"
done
