#!/usr/bin/env bash
# Run by pom.xml before javac: unpacks the AndroidX AARs that Maven copied into target/aar and
# target/test-aar, puts their classes where javac and the tests find them, and has Debian's aapt
# write R.java for the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/*/*.aar target/test-aar/*/*.aar; do
  dir=$(dirname "$aar")
  unzip -qo "$aar" -d "$dir"
  case $dir in target/test-aar/*) classes=target/test-classes ;; *) classes=target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
  done
  if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
    # aapt v1 does not know the shorthand <id name="x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/idleclick.ap_
