#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aars/.
# 1) AAR classes -> target/classes (so compile, test-compile and surefire all see them)
# 2) aapt: R.java for the app + every AAR package that has resources, and the resource APK with assets.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target A=target/aars
mkdir -p $T/classes $T/generated-sources/r
for a in $A/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "../$(basename "$a")")
done
# aapt (v1) does not know aapt2's <id name="x"/> shorthand used by some AARs (lifecycle, savedstate)
grep -rlZ --include='*.xml' '<id ' $A/*/res | xargs -0r sed -i -E 's#<id name=#<item type="id" name=#g'
for j in $A/*/classes.jar $A/*/libs/*.jar; do
  unzip -qo "$j" -d $T/classes
done
rm -rf $T/classes/META-INF
res=() pkgs=()
for d in $A/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
